// Stand-in for Primal Winter's fog density callback: where the fog starts and ends.
package com.alcatrazescapee.primalwinter.platform.client;

public interface FogDensityCallback {
	void apply(float start, float end);
}
