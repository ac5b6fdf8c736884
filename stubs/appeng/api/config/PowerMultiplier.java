// Stand-in for AE2's PowerMultiplier (both at AE2's default factor of one).
package appeng.api.config;

public enum PowerMultiplier {
	ONE, CONFIG
}
