/*
 * Holds the library version and the full-screen ad types, each carrying the lowercase name
 * analytics events report.
 */
package com.drateno.mas;

public class Yodo1Mas {

    public static final String SDK_VERSION = "1.0.0";

    public enum AdType {
        Interstitial("interstitial"),
        Reward("reward");

        private final String name;

        AdType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
