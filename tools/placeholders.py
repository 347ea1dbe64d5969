#!/usr/bin/python3
"""Makes the placeholder art of the image-only controls: one solid shape a control, with a short word
naming what it does, in src/main/res/drawable/NAME.png. States of one control (on/off, pressed,
selected) get differing colours. Needs Pillow (Debian: python3-pil) and the DejaVu font.
Run from the project root: /usr/bin/python3 tools/placeholders.py"""
from PIL import Image, ImageDraw, ImageFont

FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"
OUT = "src/main/res/drawable/"
GREY, GREEN, BLUE, ORANGE, SLATE, RED, TEAL, PURPLE = (
    "#546E7A", "#2E7D32", "#1565C0", "#E65100", "#37474F", "#C62828", "#00695C", "#6A1B9A")

# name: (word, colour, shape: "circle" or "square", size in pixels or (width, height)[, word colour, white if not given])
ART = {
    # main screen: footer and search box
    "followme_off": ("Follow", GREY, "circle", 48),
    "followme_on": ("Follow", GREEN, "circle", 48),
    "followme_compass": ("Compass", BLUE, "circle", 48),
    "footer_icon_more": ("More", SLATE, "circle", 48),
    "footer_icon_more_on": ("More", ORANGE, "circle", 48),
    "footer_icon_map": ("Map", TEAL, "square", 32),
    "footer_icon_goto": ("Go", GREEN, "square", 32),
    "com_evridor_navui_menu_icon": ("Menu", SLATE, "square", 48),
    "com_evridor_navui_menu_icon_up": ("Menu", ORANGE, "square", 48),
    "ph_back": ("Back", SLATE, "square", 48),
    "ph_close": ("Close", SLATE, "square", 48),
    "ltk_suk_search_icon": ("Find", BLUE, "square", 48),
    "ltk_suk_voice_icon": ("Voice", BLUE, "square", 48),
    # the footer's more menu: each layer on or off
    "nav_menu_satellite_on": ("Sat on", GREEN, "square", 48),
    "nav_menu_satellite_off": ("Sat off", GREY, "square", 48),
    "nav_menu_traffic_on": ("Trf on", GREEN, "square", 48),
    "nav_menu_traffic_off": ("Trf off", GREY, "square", 48),
    "nav_menu_doppler_on": ("Rain on", GREEN, "square", 48),
    "nav_menu_doppler_off": ("Rain off", GREY, "square", 48),
    "nav_menu_doppler_disable": ("Rain", "#9E9E9E", "square", 48, "#212121"),
    "nav_menu_favorites_on": ("Fav on", GREEN, "square", 48),
    "nav_menu_favorites_off": ("Fav off", GREY, "square", 48),
    # the Doppler player
    "start": ("Play", GREEN, "circle", 48),
    "pause": ("Pause", ORANGE, "circle", 48),
    # a place's detail and cards
    "ph_save": ("Save", PURPLE, "square", 40),
    "ltk_suk_favorite_banner_on": ("Saved", PURPLE, "square", 32),
    "ltk_suk_favorite_banner_off": ("Save", GREY, "square", 32),
    "ltk_suk_delete_text": ("Clear", SLATE, "square", 32),
    "ph_like": ("Like", PURPLE, "square", 40),
    "ph_go": ("Go", GREEN, "circle", 48),
    "ph_add": ("Add", GREEN, "circle", 48),
    "ph_delete": ("Delete", RED, "square", 48),
    "ph_more": ("More", SLATE, "square", 40),
    "ph_prev": ("Prev", SLATE, "square", 40),
    "ltk_suk_icon_expand": ("Open", SLATE, "square", 40),
    "ltk_suk_icon_collapse": ("Shut", ORANGE, "square", 40),
    "ltk_suk_icon_deals_red": ("Deals", RED, "square", 40),
    "ltk_suk_icon_deals_lightgray": ("Deals", "#9E9E9E", "square", 40, "#212121"),
    "ltk_suk_dropdown_arrow_down_gray": ("Open", SLATE, "square", 32),
    "ltk_suk_dropdown_arrow_up_gray": ("Close", ORANGE, "square", 32),
    "ph_date": ("Date", SLATE, "square", 32),
    "ph_view": ("View", SLATE, "square", 48),
    "ph_signs": ("Signs", BLUE, "square", 48),
    # navigation UI kit
    "com_evridor_navui_footer_list": ("List", SLATE, "square", 32),
    "com_evridor_navui_footer_list_pressed": ("List", ORANGE, "square", 32),
    "com_evridor_navui_footer_map": ("Map", TEAL, "square", 32),
    "com_evridor_navui_footer_map_pressed": ("Map", ORANGE, "square", 32),
    "com_evridor_navui_minimap_traffic_incident_red": ("Traffic", RED, "square", 48),
    "com_evridor_navui_traffic_dropdown_arrow_up": ("Close", ORANGE, "square", 32),
    "com_evridor_navui_routeoption_car_light": ("Car", BLUE, "square", 48),
    "com_evridor_navui_routeoption_truck_light": ("Truck", BLUE, "square", 48),
    "com_evridor_navui_routeoption_ped_light": ("Walk", BLUE, "square", 48),
    "com_evridor_navui_routeoption_bicycle_light": ("Bike", BLUE, "square", 48),
    "ph_minimap": ("Map", TEAL, "square", 48),
    "com_evridor_navui_menu_icon_mute": ("Mute", ORANGE, "square", 48),
    "com_evridor_navui_menu_icon_unmute": ("Sound", GREEN, "square", 48),
    "com_evridor_navui_menu_icon_detour": ("Detour", SLATE, "square", 48),
    "com_evridor_navui_menu_icon_recal": ("Recalc", SLATE, "square", 48),
    "com_evridor_navui_follow_me_icon": ("Follow", GREEN, "circle", 48),
    "com_evridor_navui_nextmaneuver_audio_on": ("Sound", GREEN, "square", 48),
    "com_evridor_navui_nextmaneuver_audio_off": ("Mute", ORANGE, "square", 48),
    "com_evridor_navui_header_icon_mute": ("Mute", ORANGE, "square", 48),
    "com_evridor_navui_rtsheader_carousel_on": ("Route", BLUE, "circle", 24),
    "com_evridor_navui_rtsheader_carousel_off": ("Route", GREY, "circle", 24),
    # the older navigation screens: route options' travel modes (chosen: green), 3D view switch, pages
    "nav_mode_car_off": ("Car", GREY, "square", 48),
    "nav_mode_car_on": ("Car", GREEN, "square", 48),
    "nav_mode_bus_off": ("Bus", GREY, "square", 48),
    "nav_mode_bus_on": ("Bus", GREEN, "square", 48),
    "nav_mode_bike_off": ("Bike", GREY, "square", 48),
    "nav_mode_bike_on": ("Bike", GREEN, "square", 48),
    "nav_mode_walk_off": ("Walk", GREY, "square", 48),
    "nav_mode_walk_on": ("Walk", GREEN, "square", 48),
    "nav_3d_city_btn": ("City", PURPLE, "square", 48),
    "nav_3d_map_btn": ("Map", TEAL, "square", 48),
    "nav_3d_mjo_btn": ("3D", BLUE, "square", 48),
    "nav_page_prev": ("Prev", SLATE, "square", 48),
    "nav_page_next": ("Next", SLATE, "square", 48),
    # the older route and detour views' menus and buttons
    "menu_go": ("Go", GREEN, "square", 48),
    "menu_refresh": ("Recalc", SLATE, "square", 48),
    "menu_detour": ("Detour", SLATE, "square", 48),
    "menu_incidents": ("Traffic", RED, "square", 48),
    "menu_share": ("Share", PURPLE, "square", 48),
    "menu_locator": ("Where", BLUE, "square", 48),
    "menu_map": ("Map", TEAL, "square", 48),
    "menu_find": ("Find", BLUE, "square", 48),
    "menu_trip_summary": ("Trip", PURPLE, "square", 48),
    # the older navigation's turn-by-turn header, alert banner and maneuver pages
    "speed_camera": ("Camera", ORANGE, "square", 32),
    "gps_amber": ("GPS", ORANGE, "circle", 32),
    "start_up": ("Start", GREEN, "square", 48),
    "menu_list": ("List", SLATE, "square", 48),
    "menu_3d": ("3D", BLUE, "square", 48),
    "menu_2d": ("2D", BLUE, "square", 48),
    # the turn-by-turn navigator: find on arrival, 3D zoom levels, the delay unknown
    "ls_find": ("Find", BLUE, "square", 48),
    "zoom_btn_3d_level_1": ("Zoom 1", BLUE, "circle", 48),
    "zoom_btn_3d_level_2": ("Zoom 2", TEAL, "circle", 48),
    "zoom_btn_3d_level_3": ("Zoom 3", SLATE, "circle", 48),
    "trfc_delay_grey": ("Delay", "#9E9E9E", "circle", 32, "#212121"),
    # the older 2D tile map: GPS avatar (plain, with heading), route ends, locate-me on/off
    "gps_location": ("GPS", BLUE, "circle", 32),
    "location_heading": ("Head", BLUE, "circle", 32),
    "start_dt": ("Start", GREEN, "circle", 40),
    "end_dt": ("End", RED, "circle", 40),
    "locate_me": ("Locate", GREY, "circle", 48),
    "locate_me_on": ("Locate", GREEN, "circle", 48),
    "map_zoom_in": ("Zoom +", SLATE, "square", 48),
    "map_zoom_out": ("Zoom -", SLATE, "square", 48),
    "map_layers": ("Layers", SLATE, "square", 48),
    # the older address and business search: the find and speak buttons, as wide as the screen asks
    "find_button": ("Find", BLUE, "square", 48),
    "find_button_long": ("Find", BLUE, "square", (64, 48)),
    "find_button_extralong": ("Find", BLUE, "square", (80, 48)),
    "asr_button": ("Speak", TEAL, "square", 48),
    "asr_button_long": ("Speak", TEAL, "square", (64, 48)),
    "asr_button_extralong": ("Speak", TEAL, "square", (80, 48)),
}


def draw(word, colour, shape, size, ink="#FFFFFF"):
    scale = 4  # drawn large and shrunk, for smooth edges and text
    width, height = size if isinstance(size, tuple) else (size, size)
    bw, bh = width * scale, height * scale
    img = Image.new("RGBA", (bw, bh), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    if shape == "circle":
        d.ellipse((0, 0, bw - 1, bh - 1), fill=colour)
    else:
        d.rounded_rectangle((0, 0, bw - 1, bh - 1), radius=min(bw, bh) // 8, fill=colour)
    part = 0.72 if shape == "circle" else 0.86
    inner_w, inner_h = bw * part, bh * part
    pt = bh
    while pt > 4:
        font = ImageFont.truetype(FONT, pt)
        box = d.textbbox((0, 0), word, font=font)
        if box[2] - box[0] <= inner_w and box[3] - box[1] <= inner_h * 0.6:
            break
        pt -= 2
    w, h = box[2] - box[0], box[3] - box[1]
    d.text(((bw - w) / 2 - box[0], (bh - h) / 2 - box[1]), word, font=font, fill=ink)
    return img.resize((width, height), Image.LANCZOS)


if __name__ == "__main__":
    for name, spec in ART.items():
        draw(*spec).save(OUT + name + ".png")
    print(len(ART), "placeholders written to", OUT)
