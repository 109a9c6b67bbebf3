package app.model;

/**
 * One saved creation: its file name, size text, path, date text and duration text.
 */
public class StatusItem {
    public String name;
    public String size;
    public String path;
    public String date;
    public String duration;

    /**
     * The constructor stores each argument as given and checks none of them. Every field stays
     * public and can be changed afterwards.
     */
    public StatusItem(String name, String size, String path, String date, String duration) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.date = date;
        this.duration = duration;
    }
}
