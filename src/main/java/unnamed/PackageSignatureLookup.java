/*
 * Signature source that reads a package's signatures from the package manager with the
 * GET_SIGNATURES flag; an unknown package name throws NameNotFoundException.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class PackageSignatureLookup extends SignatureSource {

	public PackageSignatureLookup(byte kind) {
		super(kind);
	}

	@Override
	public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
		return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
	}
}
