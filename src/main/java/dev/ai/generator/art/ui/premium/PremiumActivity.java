package dev.ai.generator.art.ui.premium;

import dev.ai.generator.art.ui.onboarding_activity.OnBoardingMainActivity;

/** The premium screen: the same offer page. */
public class PremiumActivity extends OnBoardingMainActivity {
}
