package com.miralio.models;

import java.util.ArrayList;

/**
 * A user as the content server sends it, and the request body of the user calls: email and
 * password identify the user, the other fields are set only where they change.
 */
public class UserModel {

    public String email;
    public String password;
    public String newPassword;
    public String name;
    public String imageURL;
    public String address;
    public ArrayList<String> orders;

    /**
     * Every other field starts null and stays so until set for the call that needs it.
     */
    public UserModel(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
