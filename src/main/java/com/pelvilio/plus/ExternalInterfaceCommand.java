/*
 * Immutable record of a function name and its single string argument, both fixed at construction.
 */
package com.pelvilio.plus;

/**
 * A native-to-script call held back until the script sends "scriptReady".
 */
public class ExternalInterfaceCommand {
    public final String name;
    public final String arg;

    public ExternalInterfaceCommand(String name, String arg) {
        this.name = name;
        this.arg = arg;
    }
}
