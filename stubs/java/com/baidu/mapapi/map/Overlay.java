// Stand-in for the Baidu map SDK's overlay base class (com.baidu.mapapi.map.Overlay), which is not
// served to this build: a layer that a MapView holds in its overlay list.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
