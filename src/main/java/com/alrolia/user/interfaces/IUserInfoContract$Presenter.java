package com.alrolia.user.interfaces;

public interface IUserInfoContract$Presenter {
    /**
     * Asks for schools in this province and city matching the name text s.
     */
    void loadSchools(int province, int city, String s);
}
