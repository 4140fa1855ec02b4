// Stand-in for LuaJava's LuaStateFactory (org.keplerproject.luajava): makes the LuaJ-backed
// LuaState stand-in of this folder.
package org.keplerproject.luajava;

public class LuaStateFactory {
	public static LuaState newLuaState() {
		// Registers nothing, unlike LuaJava.
		return new LuaState();
	}
}
