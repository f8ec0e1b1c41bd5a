// Stand-in for xUtils (com.lidroid.xutils): the form fields and files of a request.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String[]> bodyParams = new ArrayList<>();
    private final List<Object[]> fileParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        fileParams.add(new Object[]{name, file});
    }

    /** Name and value of each text field, in the order added. */
    public List<String[]> bodyParams() {
        return bodyParams;
    }

    /** Name and File of each file field, in the order added. */
    public List<Object[]> fileParams() {
        return fileParams;
    }
}
