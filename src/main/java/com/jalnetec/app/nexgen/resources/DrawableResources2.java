/*
 * Holds named int constants for avatar models, textures, compass images, icons, flag models and
 * sky assets, so other code can refer to each asset by name instead of by number. Every value has
 * the upper half 0x7f07, and the lower half counts up by one from 0x0000 to 0x001d in the
 * alphabetical order of the names.
 */
package com.jalnetec.app.nexgen.resources;

/**
 * Each member is a static final int set from a literal, so the compiler copies the value into any
 * class that reads it, and a changed value only takes effect there once that class is recompiled.
 */
public final class DrawableResources2 {
    public static final int arrow_avatar_model = 0x7f070000;
    public static final int arrow_avatar_tex = 0x7f070001;
    public static final int car_avatar_model = 0x7f070002;
    public static final int car_avatar_tex = 0x7f070003;
    /**
     * Values follow name order, not image size: 128x128 is 0x7f070004 and 32x32 is 0x7f070006, so
     * a size cannot be worked out from the number.
     */
    public static final int compass_day_tex_128x128 = 0x7f070004;
    public static final int compass_day_tex_256x256 = 0x7f070005;
    public static final int compass_day_tex_32x32 = 0x7f070006;
    public static final int compass_day_tex_64x64 = 0x7f070007;
    public static final int compass_night_tex_128x128 = 0x7f070008;
    public static final int compass_night_tex_256x256 = 0x7f070009;
    public static final int compass_night_tex_32x32 = 0x7f07000a;
    public static final int compass_night_tex_64x64 = 0x7f07000b;
    public static final int compass_shadow_tex_128x128 = 0x7f07000c;
    public static final int compass_shadow_tex_256x256 = 0x7f07000d;
    public static final int compass_shadow_tex_32x32 = 0x7f07000e;
    public static final int compass_shadow_tex_64x64 = 0x7f07000f;
    /**
     * The count runs on without a break across groups: file_list is 0x7f070010, one past
     * compass_shadow_tex_64x64 at 0x7f07000f.
     */
    public static final int file_list = 0x7f070010;
    public static final int follow_me_icon = 0x7f070011;
    public static final int locate_me_icon = 0x7f070012;
    public static final int map_avatar_model = 0x7f070013;
    public static final int nbm_pin_materials = 0x7f070014;
    public static final int night_sky = 0x7f070015;
    public static final int pin_materials_xml = 0x7f070016;
    public static final int sky = 0x7f070017;
    public static final int square_flag_model_2d = 0x7f070018;
    public static final int square_flag_model_3d = 0x7f070019;
    public static final int square_flag_tex_2d_end = 0x7f07001a;
    public static final int square_flag_tex_2d_start = 0x7f07001b;
    public static final int square_flag_tex_3d_end = 0x7f07001c;
    public static final int square_flag_tex_3d_start = 0x7f07001d;
}
