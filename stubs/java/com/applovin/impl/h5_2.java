// Stand-in for an internal state type of the AppLovin SDK.
package com.applovin.impl;

public class h5_2 {
}
