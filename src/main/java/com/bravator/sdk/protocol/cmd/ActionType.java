package com.bravator.sdk.protocol.cmd;

/**
 * What an ad does when clicked, as its ActionType parameter carries it.
 */
public enum ActionType
{
    enum_CLICK_TO_INTERACTIVE(2);

    private final int value;

    ActionType(int value)
    {
        this.value = value;
    }

    public final int getValue()
    {
        return value;
    }
}
