// Stand-in for Primal Winter's fog colour callback.
package com.alcatrazescapee.primalwinter.platform.client;

public interface FogColorCallback {
	void apply(float red, float green, float blue);
}
