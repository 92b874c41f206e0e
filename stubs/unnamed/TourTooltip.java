// Stand-in for the unidentified tour library's tooltip (title, description, text appearances) and its builder; that library is served by no registry here.
package unnamed;

import android.content.Context;

public class TourTooltip {
    final String title;
    final String description;
    final int titleStyle;
    final int textStyle;

    private TourTooltip(Builder builder) {
        title = builder.title;
        description = builder.description;
        titleStyle = builder.titleStyle;
        textStyle = builder.textStyle;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String description;
        private int titleStyle;
        private int textStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleRes(int titleRes) {
            this.title = context.getString(titleRes);
            return this;
        }

        /** Text appearance (style id) of the title. */
        public Builder setTitleStyle(int titleStyle) {
            this.titleStyle = titleStyle;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setDescriptionRes(int descriptionRes) {
            this.description = context.getString(descriptionRes);
            return this;
        }

        /** Text appearance (style id) of the description. */
        public Builder setTextStyle(int textStyle) {
            this.textStyle = textStyle;
            return this;
        }

        public TourTooltip build() {
            return new TourTooltip(this);
        }
    }
}
