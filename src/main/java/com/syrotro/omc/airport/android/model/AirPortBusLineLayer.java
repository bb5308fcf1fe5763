/*
 * Wraps a Baidu map GraphicsOverlay so that the drawn layer of a bus line can be held and replaced
 * as one object.
 */
package com.syrotro.omc.airport.android.model;

import com.baidu.mapapi.map.GraphicsOverlay;

public class AirPortBusLineLayer {
    private GraphicsOverlay layer;

    public AirPortBusLineLayer(GraphicsOverlay layer) {
        this.layer = layer;
    }

    public GraphicsOverlay getLayer() {
        return layer;
    }

    public void setLayer(GraphicsOverlay layer) {
        this.layer = layer;
    }
}
