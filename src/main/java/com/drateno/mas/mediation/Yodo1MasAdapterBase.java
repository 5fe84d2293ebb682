package com.drateno.mas.mediation;

/**
 * Base of one ad network's adapter.
 */
public abstract class Yodo1MasAdapterBase {

    public static class AdId {

        public String adId;

        public AdId(String adId) {
            this.adId = adId;
        }
    }
}
