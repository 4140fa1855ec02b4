// Stand-in for PatchDroid's PatchClient (cn.sgwhp.PatchDroid), a native binary-diff patcher that
// no registry serves. A plain stand-in: it applies no patch and says so, so the updater takes
// its failure path (message -109), as on a device where patching fails.
package cn.sgwhp.PatchDroid;

import java.io.IOException;

public class PatchClient {
	public void applyPatchToOldApk(String newApkPath, String oldApkPath, String patchPath) throws IOException {
		throw new IOException("binary patching is not available: " + patchPath);
	}
}
