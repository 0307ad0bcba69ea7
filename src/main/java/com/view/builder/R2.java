/*
 * Supplies fixed int identifiers, named after Android resources, grouped into static nested
 * classes by kind: attributes, booleans, colors, dimensions, drawables, view ids, layouts,
 * strings, integers, styles and styleables. Nothing is computed and every value is a literal
 * written here, so changing a number changes what every user of that name receives. Each int field
 * is a compile-time constant, but the two styleable arrays are not; their slots are addressed
 * through the index constants declared beside them.
 */
package com.view.builder;

public final class R2 {

    /**
     * Six of these (fontProviderAuthority through fontProviderFetchTimeout) reappear as the
     * entries of Styleable.FontFamily, and fontStyle, font and fontWeight reappear as the last
     * three entries of Styleable.FontFamilyFont, so a value changed here must also change there.
     */
    public static final class Attr {
        public static final int font = 0x7f0101fc;
        public static final int fontProviderAuthority = 0x7f0101f5;
        public static final int fontProviderCerts = 0x7f0101f8;
        public static final int fontProviderFetchStrategy = 0x7f0101f9;
        public static final int fontProviderFetchTimeout = 0x7f0101fa;
        public static final int fontProviderPackage = 0x7f0101f6;
        public static final int fontProviderQuery = 0x7f0101f7;
        public static final int fontStyle = 0x7f0101fb;
        public static final int fontWeight = 0x7f0101fd;
    }
    public static final class Bool {
        public static final int abc_action_bar_embed_tabs = 0x7f0c0000;
    }
    /**
     * The four colour values are not consecutive, so one cannot be reached from another by adding
     * an offset.
     */
    public static final class Color2 {
        public static final int notification_action_color_filter = 0x7f0e0000;
        public static final int notification_icon_bg_color = 0x7f0e00c7;
        public static final int ripple_material_light = 0x7f0e00ea;
        public static final int secondary_text_default_material_light = 0x7f0e00ec;
    }
    /**
     * Written in decimal rather than hex, which changes only how the literal reads. The first four
     * are out of numeric order: right_side_padding_top (2131361816) is below content_margin_start
     * (2131361818).
     */
    public static final class Dimen {
        public static final int notification_content_margin_start = 2131361818;
        public static final int notification_right_side_padding_top = 2131361816;
        public static final int notification_main_column_padding_top = 2131361819;
        public static final int notification_media_narrow_margin = 2131361820;

        /**
         * From here the values rise by one per line: 2131361886 to 2131361890, then 2131361996 to
         * 2131362006.
         */
        public static final int compat_button_inset_horizontal_material = 2131361886;
        public static final int compat_button_inset_vertical_material = 2131361887;
        public static final int compat_button_padding_horizontal_material = 2131361888;
        public static final int compat_button_padding_vertical_material = 2131361889;
        public static final int compat_control_corner_material = 2131361890;
        public static final int notification_action_icon_size = 2131361996;
        public static final int notification_action_text_size = 2131361997;
        public static final int notification_big_circle_margin = 2131361998;
        public static final int notification_large_icon_height = 2131361999;
        public static final int notification_large_icon_width = 2131362000;
        public static final int notification_right_icon_size = 2131362001;
        public static final int notification_small_icon_background_padding = 2131362002;
        public static final int notification_small_icon_size_as_large = 2131362003;
        public static final int notification_subtext_size = 2131362004;
        public static final int notification_top_pad = 2131362005;
        public static final int notification_top_pad_large_text = 2131362006;
    }
    /**
     * 2130838076 through 2130838085 are consecutive, and the two template icon entries jump to
     * 2130838341 and 2130838342.
     */
    public static final class Drawable2 {
        public static final int notification_action_background = 2130838076;
        public static final int notification_bg = 2130838077;
        public static final int notification_bg_low = 2130838078;
        public static final int notification_bg_low_normal = 2130838079;
        public static final int notification_bg_low_pressed = 2130838080;
        public static final int notification_bg_normal = 2130838081;
        public static final int notification_bg_normal_pressed = 2130838082;
        public static final int notification_icon_background = 2130838083;
        public static final int notification_tile_bg = 2130838084;
        public static final int notify_panel_notification_icon_bg = 2130838085;
        public static final int notification_template_icon_bg = 2130838341;
        public static final int notification_template_icon_low_bg = 2130838342;
    }
    /**
     * Listed alphabetically, not by value; for example line1 is 0x7f100022 while action_container
     * is 0x7f1005c0. All values are distinct, so they can be used together as case labels in one
     * switch.
     */
    public static final class Id {
        public static final int action_container = 0x7f1005c0;
        public static final int action_divider = 0x7f1005c7;
        public static final int action_image = 0x7f1005c1;
        public static final int action_text = 0x7f1005c2;
        public static final int actions = 0x7f1005d0;
        public static final int async = 0x7f1000a8;
        public static final int blocking = 0x7f1000a9;
        public static final int chronometer = 0x7f1005cc;
        public static final int forever = 0x7f1000aa;
        public static final int icon = 0x7f1000d4;
        public static final int icon_group = 0x7f1005d1;
        public static final int info = 0x7f1005cd;
        public static final int italic = 0x7f1000ab;
        public static final int line1 = 0x7f100022;
        public static final int line3 = 0x7f100023;
        public static final int normal = 0x7f100072;
        public static final int notification_background = 0x7f1005ce;
        public static final int notification_main_column = 0x7f1005c9;
        public static final int notification_main_column_container = 0x7f1005c8;
        public static final int right_icon = 0x7f1005cf;
        public static final int right_side = 0x7f1005ca;
        public static final int tag_transition_group = 0x7f100042;
        public static final int text = 0x7f100043;
        public static final int text2 = 0x7f100044;
        public static final int time = 0x7f1005cb;
        public static final int title = 0x7f100047;
    }
    public static final class Layout {
        public static final int notification_action = 0x7f04012b;
        public static final int notification_action_tombstone = 0x7f04012c;
        public static final int notification_template_custom_big = 0x7f040133;
        public static final int notification_template_icon_group = 0x7f040134;
        public static final int notification_template_part_chronometer = 0x7f040138;
        public static final int notification_template_part_time = 0x7f040139;
    }
    public static final class StringRes {
        public static final int app_name = 0x7f09007d;

        public static final int status_bar_notification_info_overflow = 0x7f090012;
    }
    public static final class IntegerRes {
        public static final int status_bar_notification_info_maxnum = 0x7f0d000a;
    }
    /**
     * TextAppearance_Compat_Notification_Line2 sits apart at 0x7f0b0138, outside the range
     * 0x7f0b0076 to 0x7f0b007f that holds the other styles.
     */
    public static final class Style {
        public static final int TextAppearance_Compat_Notification = 0x7f0b0076;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0b0077;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0b007a;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0b007c;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0b007e;
        public static final int Widget_Compat_NotificationActionText = 0x7f0b007f;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0b0138;
    }
    /**
     * Each array lists attribute ids, and each index constant names the slot holding one
     * attribute; indexes follow array position, not the alphabetical order of the names.
     */
    public static final class Styleable {

        /**
         * Values ascend and match the six fontProvider constants in Attr, so entry 0 is
         * Attr.fontProviderAuthority and entry 5 is Attr.fontProviderFetchTimeout.
         */
        public static final int[] FontFamily = {
                0x7f0101f5, 0x7f0101f6, 0x7f0101f7, 0x7f0101f8,
                0x7f0101f9, 0x7f0101fa
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * FontFamily[FontFamily_fontProviderCerts] is FontFamily[3], which is 0x7f0101f8, the same
         * as Attr.fontProviderCerts; reordering the array without updating these indexes would
         * yield a different attribute.
         */
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;

        /**
         * The first three entries match no constant in Attr; the last three are Attr.fontStyle,
         * Attr.font and Attr.fontWeight in that order, which is why font maps to index 4 rather
         * than 3.
         */
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f,
                0x7f0101fb, 0x7f0101fc, 0x7f0101fd
        };
        public static final int FontFamilyFont_android_font = 0;
        /**
         * android_fontStyle is 2 and android_fontWeight is 1, so slot order differs from
         * declaration order; read slots through these constants rather than by assumed position.
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * FontFamilyFont[FontFamilyFont_font] is FontFamilyFont[4], which is 0x7f0101fc, equal to
         * Attr.font.
         */
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
