// Stand-in for LuaJava's LuaState (org.keplerproject.luajava), whose native library no registry
// serves. It keeps LuaJava's stack interface for the members the app calls and hands the work
// on to the served pure-Java Lua interpreter LuaJ (org.luaj:luaj-jse).
package org.keplerproject.luajava;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.util.ArrayList;
import java.util.List;

public class LuaState {
	/** Pseudo-index of the table of globals. */
	public static final int LUA_GLOBALSINDEX = -10002;

	private Globals globals = new Globals();
	/** The stack; index 1 is the bottom, negative indices count from the top. */
	private final List<LuaValue> stack = new ArrayList<LuaValue>();

	public void openLibs() {
		// Swaps in fresh standard globals, losing earlier ones; LuaJava opens libraries into its
		// state.
		globals = JsePlatform.standardGlobals();
	}

	/** Runs a chunk of Lua: 0 on success, 1 on an error. */
	public int LdoString(String chunk) {
		try {
			globals.load(chunk).call();
			return 0;
		} catch (Exception e) {
			push(LuaValue.valueOf(String.valueOf(e.getMessage())));
			return 1;
		}
	}

	private LuaValue table(int index) {
		return index == LUA_GLOBALSINDEX ? globals : at(index);
	}

	private LuaValue at(int index) {
		int i = index > 0 ? index - 1 : stack.size() + index;
		return i >= 0 && i < stack.size() ? stack.get(i) : LuaValue.NIL;
	}

	private void push(LuaValue value) {
		stack.add(value);
	}

	private LuaValue pop() {
		return stack.remove(stack.size() - 1);
	}

	public void getField(int index, String name) {
		push(table(index).get(name));
	}

	/** Pops the top value into table[name]. */
	public void setField(int index, String name) {
		LuaValue value = pop();
		table(index).set(name, value);
	}

	public void getGlobal(String name) {
		push(globals.get(name));
	}

	public void pushJavaObject(Object obj) {
		// Strings and numbers become plain Lua values, where LuaJava wraps them as Java objects.
		push(CoerceJavaToLua.coerce(obj));
	}

	public void pushObjectValue(Object obj) {
		push(CoerceJavaToLua.coerce(obj));
	}

	/** Calls the function below nArgs arguments and leaves nResults results in its place. */
	public void call(int nArgs, int nResults) {
		LuaValue[] args = new LuaValue[nArgs];
		for (int i = nArgs - 1; i >= 0; i--)
			args[i] = pop();
		LuaValue function = pop();
		Varargs results = function.invoke(LuaValue.varargsOf(args));
		for (int i = 1; i <= nResults; i++)
			push(results.arg(i));
	}

	public String toString(int index) {
		LuaValue value = at(index);
		// Non-nil values give text; LuaJava gives null for booleans and tables.
		return value.isnil() ? null : value.tojstring();
	}

	public void close() {
		stack.clear();
	}
}
