// Stand-in for ShareSDK's FakeActivity, the base of a helper that works beside an activity.
package cn.sharesdk.framework;

public class FakeActivity {
}
