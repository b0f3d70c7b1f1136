/*
 * Adds only a constructor passing the bitmap to BitmapDescriptor, so a TileBitmap can be used
 * wherever a BitmapDescriptor is accepted.
 */
package com.renrevan.api.maps.model;

import android.graphics.Bitmap;

/**
 * An image for the map; made by TileBitmapEncoder and BitmapDescriptorFactory.
 */
public class TileBitmap extends BitmapDescriptor {

    public TileBitmap(Bitmap bitmap) {
        super(bitmap);
    }
}
