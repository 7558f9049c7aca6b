package com.velmeren.shared.app.ui.magazine;

/**
 * A button of a magazine message: its label and the link it opens (a deep link or web address).
 */
public class VelmerenMessageButton {

    private String name;
    private String value;

    public VelmerenMessageButton(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "VelmerenMessageButton{" +
            "name='" + name + '\'' +
            ", value='" + value + '\'' +
            '}';
    }
}
