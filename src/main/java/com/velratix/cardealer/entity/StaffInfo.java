/*
 * A staff member's name, position, login name and password, all read-only strings.
 */
package com.velratix.cardealer.entity;

public class StaffInfo {
    private String _name;
    private String _position;
    private String username;
    private String userpass;

    public String get_name() {
        return _name;
    }

    public String get_position() {
        return _position;
    }

    public String getUsername() {
        return username;
    }

    public String getUserpass() {
        return userpass;
    }
}
