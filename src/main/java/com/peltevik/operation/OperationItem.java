/*
 * Holds the text fields, image details and start/end times of one operation entry. The times
 * arrive as strings whose parts are separated by '-', in the order year, month, day, hour, minute,
 * second. Each start or end getter parses its part on first use and caches it in the matching int
 * field. setStartTimeData or setEndTimeData must be called before the matching getters, because a
 * null string makes them throw IllegalAccessError.
 */
package com.peltevik.operation;

public class OperationItem {
    /**
     * The int time fields are caches filled by the getters, and 0 means not yet parsed.
     */
    private int endDay;
    private String endTimeData;
    private String id;
    private int startDay;
    private String description;
    private String tag;
    private String category;
    private String imageName;
    private String imageUrl;
    private String info;
    private String startTimeData;
    private String title;
    /**
     * Because 0 also marks "not parsed", a part whose real value is 0, such as hour 0 or second 0,
     * is parsed again on every call and never cached.
     */
    private int startYear;
    private int startMonth;

    private int startHour;

    private int startMinute;

    private int startSecond;
    private int endYear;
    private int endMonth;

    private int endHour;
    private int endMinute;
    private int endSecond;
    private int imageWidth;
    private int imageHeight;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Setting new time data does not clear parts already cached, so getters that ran before keep
     * returning the old values.
     */
    public void setStartTimeData(String startTimeData) {
        this.startTimeData = startTimeData;
    }

    public void setEndTimeData(String endTimeData) {
        this.endTimeData = endTimeData;
    }

    /**
     * Splits the whole string on each call and parses the part at pos; a pos outside 0-5 returns
     * 0. For example, "7-3-12-9-45-5" gives 45 for pos 4 and 9 for pos 3. Too few parts throws
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    private int parseTimePart(int pos, String timeData) {
        int time = 0;
        String[] array = timeData.split("-");
        switch (pos) {
            case 0:
                time = Integer.parseInt(array[0]);
                break;
            case 1:
                time = Integer.parseInt(array[1]);
                break;
            case 2:
                time = Integer.parseInt(array[2]);
                break;
            case 3:
                time = Integer.parseInt(array[3]);
                break;
            case 4:
                time = Integer.parseInt(array[4]);
                break;
            case 5:
                time = Integer.parseInt(array[5]);
                break;
        }

        return time;
    }

    /**
     * Returns the cached year if it is nonzero, otherwise parses part 0 of startTimeData and
     * stores it; the other getters follow the same pattern with their own part.
     */
    public int getStartYear() {
        if (startYear != 0)
            return startYear;
        if (startTimeData == null) {
            throw new IllegalAccessError("Banner Start Time Data is null!!!");
        } else {
            startYear = parseTimePart(0, startTimeData);
            return startYear;
        }
    }

    /**
     * Reads part 0 of endTimeData; for example, "7-3-12-9-45-5" gives 7.
     */
    public int getEndYear() {
        if (endYear != 0)
            return endYear;
        if (endTimeData == null) {
            throw new IllegalAccessError("Banner Start Time Data is null!!!");
        } else {
            endYear = parseTimePart(0, endTimeData);
            return endYear;
        }
    }

    public int getStartMonth() {
        if (startMonth != 0)
            return startMonth;
        if (startTimeData == null) {
            throw new IllegalAccessError("Banner Start Time Data is null!!!");
        } else {
            startMonth = parseTimePart(1, startTimeData);
            return startMonth;
        }
    }

    public int getEndMonth() {
        if (endMonth != 0)
            return endMonth;
        if (endTimeData == null) {
            throw new IllegalAccessError("Banner Start Time Data is null!!!");
        } else {
            endMonth = parseTimePart(1, endTimeData);
            return endMonth;
        }
    }

    public int getStartDay() {
        if (startDay != 0)
            return startDay;
        if (startTimeData == null) {
            throw new IllegalAccessError("Banner Start Time Data is null!!!");
        } else {
            startDay = parseTimePart(2, startTimeData);
            return startDay;
        }
    }

    public int getEndDay() {
        if (endDay != 0)
            return endDay;
        if (endTimeData == null) {
            throw new IllegalAccessError("Banner Start Time Data is null!!!");
        } else {
            endDay = parseTimePart(2, endTimeData);
            return endDay;
        }
    }

    /**
     * Part 3 of startTimeData; with "7-3-12-9-45-5" this is 9.
     */
    public int getStartHour() {
        if (startHour != 0)
            return startHour;
        if (startTimeData == null) {
            throw new IllegalAccessError("Banner Start Time Data is null!!!");
        } else {
            startHour = parseTimePart(3, startTimeData);
            return startHour;
        }
    }

    public int getEndHour() {
        if (endHour != 0)
            return endHour;
        if (endTimeData == null) {
            throw new IllegalAccessError("Banner Start Time Data is null!!!");
        } else {
            endHour = parseTimePart(3, endTimeData);
            return endHour;
        }
    }

    public int getStartMinute() {
        if (startMinute != 0)
            return startMinute;
        if (startTimeData == null) {
            throw new IllegalAccessError("Banner Start Time Data is null!!!");
        } else {
            startMinute = parseTimePart(4, startTimeData);
            return startMinute;
        }
    }

    public int getEndMinute() {
        if (endMinute != 0)
            return endMinute;
        if (endTimeData == null) {
            throw new IllegalAccessError("Banner Start Time Data is null!!!");
        } else {
            endMinute = parseTimePart(4, endTimeData);
            return endMinute;
        }
    }

    public int getStartSecond() {
        if (startSecond != 0)
            return startSecond;
        if (startTimeData == null) {
            throw new IllegalAccessError("Banner Start Time Data is null!!!");
        } else {
            startSecond = parseTimePart(5, startTimeData);
            return startSecond;
        }
    }

    /**
     * Part 5, the last one; an end string with only five parts throws here while the earlier end
     * getters still work.
     */
    public int getEndSecond() {
        if (endSecond != 0)
            return endSecond;
        if (endTimeData == null) {
            throw new IllegalAccessError("Banner Start Time Data is null!!!");
        } else {
            endSecond = parseTimePart(5, endTimeData);
            return endSecond;
        }
    }
}
