package core.video.player.colors;

/**
 * The timeline colour of each filter, indexed by the filter's number (0 is None).
 */
public class FilterColors {
    /**
     * 13 colours, for filters 0 to 12; a higher number is out of range.
     */
    public static final String[] colors = {
            "#9E9E9E", "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3", "#00BCD4",
            "#009688", "#4CAF50", "#CDDC39", "#FFC107", "#FF5722", "#795548"
    };
}
