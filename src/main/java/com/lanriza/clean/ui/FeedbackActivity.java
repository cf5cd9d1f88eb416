/*
 * Adds nothing to BaseFeedbackActivity; all of its behaviour is inherited.
 */
package com.lanriza.clean.ui;

public class FeedbackActivity extends BaseFeedbackActivity {

}
