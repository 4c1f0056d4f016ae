package com.fennoro.bayberry.event;

/**
 * 刷新分组事件，switchToTrialGroup 为 true 时刷新后切换到试用分组
 */
public class RefreshGroupEvent {
    private final boolean switchToTrialGroup;

    public RefreshGroupEvent() {
        this(false);
    }

    public RefreshGroupEvent(boolean switchToTrialGroup) {
        this.switchToTrialGroup = switchToTrialGroup;
    }

    public boolean isSwitchToTrialGroup() {
        return switchToTrialGroup;
    }
}
