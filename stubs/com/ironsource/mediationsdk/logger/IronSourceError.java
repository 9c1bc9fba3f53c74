// Stand-in for IronSource's IronSourceError (only used as a type here).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
