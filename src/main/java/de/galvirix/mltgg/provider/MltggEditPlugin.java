/*
 * Serves the edit code as a singleton resource locator that works without an Eclipse plug-in
 * runtime. Item providers reach it through INSTANCE for their strings and images.
 */
package de.galvirix.mltgg.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the edit plug-in: it finds the strings of plugin.properties and
 * the icons under icons/ beside it on the classpath. <!-- begin-user-doc --> <!-- end-user-doc -->
 */
public final class MltggEditPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public static final MltggEditPlugin INSTANCE = new MltggEditPlugin();

	/**
	 * Create the instance. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public MltggEditPlugin() {
		// The empty delegate array means a key that is missing here is not searched for in any
		// other locator.
		super(new ResourceLocator[] {});
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin, which this plug-in runs without. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		// With null, EMFPlugin falls back to its own classpath-based lookup instead of an Eclipse
		// plug-in.
		return null;
	}

}
