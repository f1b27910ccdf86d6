// Host stand-in for the wallpaper service: Robolectric 4.18.1's own shadow of WallpaperManager
// fails on SDK 35 (NoClassDefFoundError android/app/wallpaper/WallpaperDescription), so this one,
// registered in robolectric.properties, keeps the last bitmap set as the wallpaper.
package com.alvonex.mmera;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class WallpaperShadow {
	Bitmap bitmap;

	@Implementation
	protected void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
