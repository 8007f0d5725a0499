package app.miniapp.core.feature.config.video;

import app.miniapp.core.ad.config.model.AdConfig;

/** The ad settings of the reward videos. */
public class ExcitingVideoConfig extends AdConfig {
}
