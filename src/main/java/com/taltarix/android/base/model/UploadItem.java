package com.taltarix.android.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of pictures shown in an upload section: local files or server addresses.
 */
public class UploadItem {
    public String title;
    public List<String> paths = new ArrayList<>();
}
