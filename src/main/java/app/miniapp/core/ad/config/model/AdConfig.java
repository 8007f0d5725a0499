package app.miniapp.core.ad.config.model;

/** The ad settings a host's AdManager gives the mini-app runtime. */
public class AdConfig {
}
