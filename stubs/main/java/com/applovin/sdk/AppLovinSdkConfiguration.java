package com.applovin.sdk;

/** Stand-in for the AppLovin SDK: only the members that the project calls. */
public class AppLovinSdkConfiguration {
}
