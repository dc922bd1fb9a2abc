/*
 * Maps resource names to fixed int IDs, with one nested holder class for each resource group, so
 * other code can name a resource by a field such as drawable.tv_banner instead of a bare number.
 * Nothing here computes anything: every value is a literal, and each holder has only static fields
 * and a private constructor. Callers only read the fields, so no call order or setup step is
 * needed.
 */
package com.garnovan.vpn;

/**
 * Resource IDs, grouped by resource type in the inner classes (e.g. {@link com.garnovan.vpn.ResourceIds.string}),
 * used as {@code com.garnovan.vpn.ResourceIds.string.launcher_name}.
 */
public final class ResourceIds {
    /**
     * The private constructor stops ResourceIds itself from being instantiated; the class serves
     * only as a namespace for the nested holders, and each holder repeats the same pattern.
     */
    private ResourceIds() {}

    /**
     * Drawable group. Values rise in declaration order but are not contiguous: gallery_bg is
     * 2130968579 and the next field, ic_launcher_bg, is 2130968586, so six numbers between them
     * are unused here. Never assume that adding 1 to one ID yields the next field.
     */
    public static final class drawable {
        /**
         * Fields are public static int without final, so any code may reassign them at run time,
         * and a reader sees whatever value is stored then. Because they are not compile-time
         * constants, they also cannot be used as case labels in a switch statement.
         */
        public static int gallery_bg = 2130968579;
        public static int ic_launcher_bg = 2130968586;
        public static int ic_launcher_foreground = 2130968587;
        public static int ic_launcher_monochrome = 2130968588;
        public static int sirr_brand_icon = 2130968602;
        public static int torch_bg = 2130968603;
        public static int tv_banner = 2130968604;
        /**
         * As with every holder's private constructor, this stops code outside ResourceIds from
         * creating an instance; the holder has no instance state, only its static fields.
         */
        private drawable() {}
    }

    /**
     * Mipmap group with two consecutive IDs, 2131296256 and 2131296257, in a range that no other
     * group in this file uses.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131296256;
        public static int ic_launcher_round = 2131296257;
        private mipmap() {}
    }

    /**
     * A single color ID. The fields are plain ints, so window_bg (2130837512) compiles anywhere a
     * string or drawable ID is accepted, and nothing at compile time catches an ID from the wrong
     * group.
     */
    public static final class color {
        public static int window_bg = 2130837512;
        private color() {}
    }

    /**
     * The xml group; its two IDs, 2131623936 and 2131623937, are the highest values in this file.
     */
    public static final class xml {
        public static int data_extraction_rules = 2131623936;
        public static int locales_config = 2131623937;
        private xml() {}
    }

    /**
     * Four font IDs numbered without gaps from 2131034112 to 2131034115, in the same order as
     * their names sort: bold, medium, regular, semibold.
     */
    public static final class font {
        public static int inter_bold = 2131034112;
        public static int inter_medium = 2131034113;
        public static int inter_regular = 2131034114;
        public static int inter_semibold = 2131034115;
        private font() {}
    }

    /**
     * The only style ID. Like every field here, it is static state shared by the whole process
     * rather than a per-instance value.
     */
    public static final class style {
        public static int Theme_Garnovan = 2131492874;
        private style() {}
    }

    /**
     * One layout ID, activity_qr. Nothing in this file links a layout to the view IDs in the id
     * group, even where the names look related.
     */
    public static final class layout {
        public static int activity_qr = 2131230720;
        private layout() {}
    }

    /**
     * View ID group. The four values are spaced unevenly: barcode_scanner (2131099688) and
     * battery_text (2131099689) are adjacent, while gallery_button is 2131099700 and torch_button
     * is 2131099737.
     */
    public static final class id {
        public static int barcode_scanner = 2131099688;
        public static int battery_text = 2131099689;
        public static int gallery_button = 2131099700;
        public static int torch_button = 2131099737;
        private id() {}
    }

    /**
     * The largest group, running from add at 2131427328 up to who_selected at 2131427636, in
     * ascending order that follows the sort order of the names. It has holes; for example,
     * 2131427332 falls between allow_this_phone and anyone_hint. A field's position in this class
     * therefore says nothing about its value.
     */
    public static final class string {
        public static int add = 2131427328;
        public static int add_subscription = 2131427329;
        public static int allow_insecure = 2131427330;
        public static int allow_this_phone = 2131427331;
        public static int anyone_hint = 2131427333;
        public static int app_name = 2131427334;
        public static int buy_vpn = 2131427336;
        public static int cancel = 2131427344;
        public static int cd_add = 2131427345;
        public static int cd_menu = 2131427346;
        public static int cd_more = 2131427347;
        public static int close = 2131427348;
        public static int connect = 2131427351;
        public static int connecting = 2131427352;
        public static int copy = 2131427353;
        public static int copy_json = 2131427354;
        public static int copy_uri = 2131427355;
        public static int default_sub_name = 2131427358;
        public static int delete = 2131427360;
        public static int delete_subscription = 2131427361;
        public static int done = 2131427362;
        public static int edit = 2131427364;
        public static int edit_server = 2131427365;
        public static int empty_hint = 2131427366;
        /**
         * The err_ entries are consecutive, from 2131427367 for err_bad_json through 2131427383
         * for err_wrong_password, with no gap.
         */
        public static int err_bad_json = 2131427367;
        public static int err_cant_open_config = 2131427368;
        public static int err_connect = 2131427369;
        public static int err_decrypt = 2131427370;
        public static int err_enter_password = 2131427371;
        public static int err_file_empty = 2131427372;
        public static int err_locked_no_share = 2131427373;
        public static int err_need_password = 2131427374;
        public static int err_no_key_data = 2131427375;
        public static int err_no_supported = 2131427376;
        public static int err_no_valid_keys = 2131427377;
        public static int err_not_npvs = 2131427378;
        public static int err_other_device = 2131427379;
        public static int err_server_no_response = 2131427380;
        public static int err_sub_revoked = 2131427381;
        public static int err_unknown_format = 2131427382;
        public static int err_wrong_password = 2131427383;
        public static int expiry_optional = 2131427384;
        public static int expiry_until = 2131427385;
        public static int export = 2131427386;
        public static int export_config = 2131427387;
        public static int export_error = 2131427388;
        public static int export_title = 2131427389;
        public static int external_link_body = 2131427390;
        public static int external_link_title = 2131427391;
        public static int file = 2131427392;
        public static int file_name = 2131427393;
        public static int fingerprint = 2131427394;
        public static int gallery = 2131427395;
        public static int hide_servers = 2131427396;
        public static int import_clipboard = 2131427397;
        public static int import_file = 2131427398;
        public static int keep_open = 2131427401;
        public static int keep_open_desc = 2131427402;
        /**
         * Gaps are uneven: launcher_name (2131427403) is followed by lock at 2131427413, and
         * log_empty (2131427417) by messages at 2131427475. Every value is a literal, so a new
         * field needs its own number, and nothing in this file rejects a duplicate.
         */
        public static int launcher_name = 2131427403;
        public static int lock = 2131427413;
        public static int lock_desc = 2131427414;
        public static int locked_config = 2131427415;
        public static int log_clear = 2131427416;
        public static int log_empty = 2131427417;
        public static int messages = 2131427475;
        public static int mobile_only = 2131427476;
        public static int ms = 2131427477;
        /**
         * The msg_ entries form another unbroken run, from 2131427478 for msg_already_added to
         * 2131427501 for msg_sub_updated.
         */
        public static int msg_already_added = 2131427478;
        public static int msg_bad_link = 2131427479;
        public static int msg_bad_protected = 2131427480;
        public static int msg_cant_open_file = 2131427481;
        public static int msg_clipboard_empty = 2131427482;
        public static int msg_empty_qr = 2131427483;
        public static int msg_expired = 2131427484;
        public static int msg_happ_crypt = 2131427485;
        public static int msg_hysteria = 2131427486;
        public static int msg_import_error = 2131427487;
        public static int msg_imported = 2131427488;
        public static int msg_locked_no_edit = 2131427489;
        public static int msg_mobile_only = 2131427490;
        public static int msg_need_vpn_permission = 2131427491;
        public static int msg_no_profiles = 2131427492;
        public static int msg_no_servers_in = 2131427493;
        public static int msg_no_traffic = 2131427494;
        public static int msg_none_respond = 2131427495;
        public static int msg_paste_link = 2131427496;
        public static int msg_saved = 2131427497;
        public static int msg_sub_exists = 2131427498;
        public static int msg_sub_failed = 2131427499;
        public static int msg_sub_revoked = 2131427500;
        public static int msg_sub_updated = 2131427501;
        public static int my_public_key = 2131427502;
        public static int name = 2131427503;
        public static int nav_log = 2131427504;
        public static int nav_servers = 2131427505;
        public static int network = 2131427507;
        public static int new_subscription = 2131427508;
        public static int next = 2131427509;
        public static int now_server = 2131427511;
        public static int ok = 2131427512;
        public static int open = 2131427513;
        public static int open_profile = 2131427514;
        public static int password = 2131427515;
        public static int password_prompt = 2131427516;
        public static int per_second = 2131427517;
        public static int ping_all = 2131427518;
        public static int ping_servers = 2131427519;
        public static int port = 2131427520;
        public static int privacy_policy = 2131427521;
        public static int profile_locked_body = 2131427522;
        public static int profile_locked_title = 2131427523;
        public static int profile_sub_note = 2131427524;
        public static int profile_title = 2131427525;
        public static int protection = 2131427526;
        public static int protocol = 2131427527;
        public static int protocol_settings = 2131427528;
        public static int pubkey_hint = 2131427529;
        public static int qr_hint = 2131427530;
        public static int qr_not_found = 2131427531;
        public static int qr_sub_name = 2131427532;
        public static int qr_title = 2131427533;
        public static int qr_too_big = 2131427534;
        public static int recipient_keys = 2131427537;
        public static int remove_expiry = 2131427538;
        public static int rename = 2131427539;
        public static int restrictions = 2131427540;
        public static int save = 2131427541;
        public static int scan_qr = 2131427542;
        public static int section_imported = 2131427543;
        public static int section_subscriptions = 2131427544;
        public static int server = 2131427546;
        public static int server_message = 2131427547;
        public static int servers_auto = 2131427548;
        public static int servers_header = 2131427549;
        public static int share = 2131427550;
        public static int share_config_title = 2131427551;
        public static int share_servers = 2131427552;
        public static int show_qr = 2131427553;
        public static int show_servers = 2131427554;
        /**
         * The st_ entries run without gaps from 2131427555 to 2131427566, so st_rec_checking
         * through st_rec_waiting occupy 2131427557 to 2131427563.
         */
        public static int st_connecting_to = 2131427555;
        public static int st_pinging = 2131427556;
        public static int st_rec_checking = 2131427557;
        public static int st_rec_denied = 2131427558;
        public static int st_rec_expired = 2131427559;
        public static int st_rec_offline = 2131427560;
        public static int st_rec_refreshing = 2131427561;
        public static int st_rec_searching = 2131427562;
        public static int st_rec_waiting = 2131427563;
        public static int st_retry_next = 2131427564;
        public static int st_testing = 2131427565;
        public static int st_updating = 2131427566;
        public static int stat_in = 2131427567;
        public static int stat_out = 2131427568;
        public static int stat_time = 2131427569;
        public static int stat_total = 2131427570;
        public static int sub_err_crypt = 2131427575;
        public static int sub_err_empty = 2131427576;
        public static int sub_err_full = 2131427577;
        public static int sub_err_none = 2131427578;
        public static int sub_err_panel_only = 2131427579;
        public static int sub_err_revoked = 2131427580;
        public static int sub_revoked_line = 2131427581;
        public static int subscription_name_title = 2131427582;
        public static int subscription_url = 2131427583;
        public static int time = 2131427587;
        public static int tls_settings = 2131427588;
        public static int torch = 2131427591;
        public static int transport_settings = 2131427592;
        /**
         * The tv_ entries form one contiguous run from 2131427593 for tv_add to 2131427617 for
         * tv_update, ordered by name, so tv_pair_step1, step2 and step3 sit at 2131427607,
         * 2131427608 and 2131427609.
         */
        public static int tv_add = 2131427593;
        public static int tv_add_manual = 2131427594;
        public static int tv_auto = 2131427595;
        public static int tv_back = 2131427596;
        public static int tv_buy = 2131427597;
        public static int tv_buy_body = 2131427598;
        public static int tv_free_hint = 2131427599;
        public static int tv_manual_hint = 2131427600;
        public static int tv_manual_title = 2131427601;
        public static int tv_need_key = 2131427602;
        public static int tv_pair_error = 2131427603;
        public static int tv_pair_new = 2131427604;
        public static int tv_pair_or_open = 2131427605;
        public static int tv_pair_retry = 2131427606;
        public static int tv_pair_step1 = 2131427607;
        public static int tv_pair_step2 = 2131427608;
        public static int tv_pair_step3 = 2131427609;
        public static int tv_pair_title = 2131427610;
        public static int tv_press_ok = 2131427611;
        public static int tv_server_current = 2131427612;
        public static int tv_servers = 2131427613;
        public static int tv_status_connecting = 2131427614;
        public static int tv_status_off = 2131427615;
        public static int tv_status_on = 2131427616;
        public static int tv_update = 2131427617;
        /**
         * The four unit IDs are ordered by name (b, gb, kb, mb), not by size. Code that chooses a
         * unit by scale cannot reach the right ID by adding an offset to unit_b; for example,
         * unit_b + 1 is unit_gb, not unit_kb.
         */
        public static int unit_b = 2131427618;
        public static int unit_gb = 2131427619;
        public static int unit_kb = 2131427620;
        public static int unit_mb = 2131427621;
        public static int until_date = 2131427622;
        public static int update_subscription = 2131427623;
        public static int used_of = 2131427624;
        public static int user_message = 2131427625;
        public static int uuid_password = 2131427626;
        public static int vpn_disclosure_accept = 2131427627;
        public static int vpn_disclosure_body = 2131427628;
        public static int vpn_disclosure_decline = 2131427629;
        public static int vpn_disclosure_title = 2131427630;
        public static int vpn_foreground_error = 2131427631;
        public static int vpn_foreground_message = 2131427632;
        public static int vpn_stop_button = 2131427633;
        public static int who_anyone = 2131427634;
        public static int who_can_open = 2131427635;
        public static int who_selected = 2131427636;
        /**
         * As in the other holders, no string instance is ever created; every ID in the group is
         * read through static access.
         */
        private string() {}
    }
}
