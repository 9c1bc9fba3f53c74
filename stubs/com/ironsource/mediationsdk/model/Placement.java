// Stand-in for IronSource's Placement (only used as a type here).
package com.ironsource.mediationsdk.model;

public class Placement {
}
