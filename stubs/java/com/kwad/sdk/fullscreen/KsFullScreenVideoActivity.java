// Stand-in: Kuaishou's full-screen video screen, with the reward video screen's labels.
package com.kwad.sdk.fullscreen;

import com.kwad.sdk.reward.KSRewardVideoActivity;

public class KsFullScreenVideoActivity extends KSRewardVideoActivity {
}
