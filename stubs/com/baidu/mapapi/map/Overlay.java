// Stand-in for the Baidu map SDK's overlay base class (a map renderer; outside code, no registry
// serves it).
package com.baidu.mapapi.map;

public class Overlay {
}
