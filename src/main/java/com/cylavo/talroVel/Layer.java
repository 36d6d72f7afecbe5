package com.cylavo.talroVel;

/**
 * The layer constants. Draw layers are drawn from BACKGROUND up; touch layers take a touch from
 * the highest down.
 */
public interface Layer {
	Texture BACKGROUND = new Texture(0);
	Texture MEDIUM_SHOT = new Texture(1);
	Texture LAYER_2 = new Texture(2);
	Texture FOREGROUND = new Texture(3);

	Texture AREA = new Texture(0);
	Texture BUTTON = new Texture(1);
	Texture LAYER_BUTTON_1 = new Texture(2);
	Texture FOREGROUND_BUTTON = new Texture(3);
}
