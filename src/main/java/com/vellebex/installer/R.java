package com.vellebex.installer;

public final class R {
    private R() {}

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;

        public static int com_google_android_gms_fonts_certs_dev = 2130903041;

        public static int com_google_android_gms_fonts_certs_prod = 2130903042;

        private array() {}
    }

    public static final class color {
        public static int black = 2131099681;

        public static int purple_200 = 2131099867;

        public static int purple_500 = 2131099868;

        public static int purple_700 = 2131099869;

        public static int teal_200 = 2131099883;

        public static int teal_700 = 2131099884;

        public static int white = 2131099891;

        private color() {}
    }

    public static final class drawable {
        public static int badge_picture = 2131230807;

        public static int chassis_green = 2131230816;

        public static int chassis_install = 2131230817;

        public static int chassis_number = 2131230818;

        public static int chassis_uninstall = 2131230819;

        public static int communication_install = 2131230839;

        public static int communication_power = 2131230840;

        public static int communication_remove_container = 2131230841;

        public static int device_number = 2131230849;

        public static int flashing_green_led = 2131230850;

        public static int ic_broken_image = 2131230864;

        public static int ic_launcher_background = 2131230873;

        public static int id_picture = 2131230882;

        public static int install_communication_truck = 2131230883;

        public static int install_instrument_truck = 2131230884;

        public static int instrument_install = 2131230885;

        public static int instrument_power = 2131230886;

        public static int instrument_remove_container = 2131230887;

        public static int jefferson = 2131230888;

        public static int logo = 2131230889;

        public static int logo_dark = 2131230890;

        public static int logo_text = 2131230891;

        public static int logo_text_dark = 2131230892;

        public static int picture_container = 2131230927;

        public static int selfie = 2131230928;

        public static int solid_green_led = 2131230929;

        public static int tools = 2131230932;

        public static int truck_communication_uninstall = 2131230935;

        public static int truck_instrument_uninstall = 2131230936;

        public static int truck_number = 2131230937;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;

        public static int ic_launcher_foreground = 2131558401;

        public static int ic_launcher_round = 2131558402;

        private mipmap() {}
    }

    public static final class string {
        public static int a_logo_of_a_dog_made_from_star_consternation = 2131755008;

        public static int account_information = 2131755036;

        public static int app_name = 2131755040;

        public static int app_out_of_date = 2131755041;

        public static int authorization_error = 2131755043;

        public static int badge_icon = 2131755044;

        public static int badge_image = 2131755045;

        public static int badge_information = 2131755046;

        public static int badge_number = 2131755047;

        public static int bloodhound_device_installer = 2131755048;

        public static int bloodhound_tracking_device_inc = 2131755049;

        public static int both_devices_solid_green = 2131755050;

        public static int call_tech_support = 2131755060;

        public static int camera_error = 2131755061;

        public static int camera_permission_denied = 2131755062;

        public static int cannot_compress_image_below_4_mb_with_reasonable_quality = 2131755063;

        public static int chassis = 2131755067;

        public static int chassis_install = 2131755068;

        public static int chassis_number = 2131755069;

        public static int com_google_firebase_crashlytics_mapping_file_id = 2131755074;

        public static int communication_chassis_uninstall = 2131755093;

        public static int communication_communicated = 2131755094;

        public static int communication_container_uninstall = 2131755095;

        public static int communication_device_installed_on_container = 2131755096;

        public static int communication_device_number = 2131755097;

        public static int communication_led_flashed = 2131755098;

        public static int communication_power_off = 2131755099;

        public static int communication_power_on = 2131755100;

        public static int communication_truck_unistall = 2131755101;

        public static int communication_unit_and_instrument_unit_does_not_have_same_customer_please_contact_technical_support = 2131755102;

        public static int communication_unit_is_communicating = 2131755103;

        public static int communication_unit_not_valid = 2131755104;

        public static int communication_unit_number = 2131755105;

        public static int communication_unit_removed = 2131755106;

        public static int congratulations = 2131755107;

        public static int contact_information = 2131755108;

        public static int container = 2131755109;

        public static int container_image = 2131755110;

        public static int container_image_with_number = 2131755111;

        public static int container_info = 2131755112;

        public static int container_information = 2131755113;

        public static int container_number = 2131755114;

        public static int could_not_load_image_from_uri = 2131755116;

        public static int create_an_account = 2131755117;

        public static int cu_power = 2131755118;

        public static int customer_device_error = 2131755119;

        public static int device_and_container_pairing_cleared_now_reset = 2131755123;

        public static int device_and_container_pairing_clearing_failed = 2131755124;

        public static int device_information = 2131755125;

        public static int devices_operational = 2131755126;

        public static int did_both_units_have_solid_green_leds = 2131755127;

        public static int did_communication_led_flashed = 2131755128;

        public static int did_instrument_led_flashed = 2131755129;

        public static int done = 2131755130;

        public static int email = 2131755132;

        public static int email_error = 2131755133;

        public static int email_icon = 2131755134;

        public static int enter_your = 2131755135;

        public static int enter_your_badge_number = 2131755136;

        public static int error_in_fetching_user = 2131755138;

        public static int error_in_getting_profile = 2131755139;

        public static int error_in_getting_profile_image = 2131755140;

        public static int error_in_getting_supervisor = 2131755141;

        public static int error_in_upload_profile = 2131755142;

        public static int error_no_install_process = 2131755143;

        public static int error_no_install_type = 2131755144;

        public static int error_with_versions = 2131755145;

        public static int failure_to_logout = 2131755151;

        public static int finish = 2131755155;

        public static int first_name = 2131755157;

        public static int forgot_password = 2131755158;

        public static int gather_communication = 2131755252;

        public static int gather_instrument = 2131755253;

        public static int gcm_defaultSenderId = 2131755254;

        public static int get_a_small_ladder_and_the_biggest_unit_go_inside_the_back_of_the_truck_inside_the_truck_facing_out_the_door_there_will_be_a_channel_above_the_door_put_the_unit_on_the_passenger_side_in_the_channel_with_the_camera_on_the_left_side_the_unit_should_be_6_inches_from_the_wall_the_verify_the_magnetic_force_is_holding_the_unit_in_place = 2131755255;

        public static int go_to_login_screen = 2131755256;

        public static int google_api_key = 2131755257;

        public static int google_app_id = 2131755258;

        public static int google_crash_reporting_api_key = 2131755259;

        public static int google_storage_bucket = 2131755260;

        public static int having_technical_issues = 2131755261;

        public static int help = 2131755262;

        public static int home = 2131755264;

        public static int i_verify_i_saw_the_led_is_flashing_green = 2131755265;

        public static int i_verify_that_i_saw_both_leds_are_solid_green = 2131755266;

        public static int i_verify_this_step_is_completed = 2131755267;

        public static int icn_camera_view_camera_shutter_content_description = 2131755268;

        public static int icn_camera_view_switch_camera_content_description = 2131755269;

        public static int id_image = 2131755271;

        public static int inside_the_instrumentation_unit_you_should_see_a_flashing_or_strobing_green_this_means_the_unit_is_in_start_up_mode = 2131755274;

        public static int install_communication = 2131755275;

        public static int install_complete = 2131755276;

        public static int install_instrument = 2131755277;

        public static int instruction_container = 2131755278;

        public static int instruction_gather_communication = 2131755279;

        public static int instruction_gather_instrument = 2131755280;

        public static int instruction_install_communication = 2131755281;

        public static int instruction_install_instrument = 2131755282;

        public static int instruction_power_communication = 2131755283;

        public static int instruction_selfie = 2131755284;

        public static int instruction_tools = 2131755285;

        public static int instructions = 2131755286;

        public static int instrument_communicated = 2131755287;

        public static int instrument_container_uninstall = 2131755288;

        public static int instrument_device_installed_on_container = 2131755289;

        public static int instrument_device_number = 2131755290;

        public static int instrument_led_flashed = 2131755291;

        public static int instrument_power_off = 2131755292;

        public static int instrument_power_on = 2131755293;

        public static int instrument_truck_uninstall = 2131755294;

        public static int instrument_unit_is_communicating = 2131755295;

        public static int instrument_unit_not_valid = 2131755296;

        public static int instrument_unit_number = 2131755297;

        public static int instrument_unit_removed = 2131755298;

        public static int invalid_login_credentials = 2131755299;

        public static int issue_from_fetching_profile = 2131755300;

        public static int issue_from_fetching_supervisor = 2131755301;

        public static int iu_power = 2131755303;

        public static int last_name = 2131755304;

        public static int let_s_install_a_device = 2131755305;

        public static int let_s_start_creating_an_account = 2131755306;

        public static int let_s_uninstall_a_device = 2131755307;

        public static int loading_module_for_qr_scanning = 2131755308;

        public static int login = 2131755309;

        public static int login_error = 2131755310;

        public static int logout = 2131755311;

        public static int look_at_both_units_wait_until_the_led_stops_flashing_and_become_a_solid_green_this_means_the_devices_are_in_operational_mode_the_green_leds_will_eventually_turn_off_this_is_ok = 2131755312;

        public static int look_at_the_unit_wait_until_the_led_stops_flashing_and_become_a_solid_green_this_means_the_devices_are_in_operational_mode_the_green_leds_will_eventually_turn_off_this_is_ok = 2131755313;

        public static int make_sure_you_set_permissions_to_allow_phone_calls_from_the_app = 2131755371;

        public static int middle_name = 2131755392;

        public static int need_an_account = 2131755429;

        public static int need_camera_permission = 2131755430;

        public static int need_the_camera_to_use_this_app_please_turn_on_camera_permissions = 2131755431;

        public static int need_to_access_the_camera_to_use_the_qr_scanner = 2131755432;

        public static int next = 2131755433;

        public static int no_account_user_needs_to_create_the_account = 2131755434;

        public static int no_google_play_service = 2131755435;

        public static int no_internet_connection_detected = 2131755436;

        public static int now_we_need_a_picture_of_government_issue_id_like_a_driver_s_licenses_or_passport_put_your_id_on_a_flat_surface_make_sure_there_is_good_lighting_on_the_next_screen_the_camera_will_open_make_sure_before_you_take_the_picture_that_the_badge_has_all_information_is_readable_in_the_frame_as_well_as_the_face_in_the_id_make_sure_that_the_there_is_no_blur_or_glare_in_the_photo = 2131755438;

        public static int ok = 2131755439;

        public static int on_the_back_of_the_communication_device_you_should_see_a_flashing_or_strobing_green_this_means_the_unit_is_in_start_up_mode = 2131755440;

        public static int on_the_back_of_the_unit_there_will_be_a_tag_with_a_number_and_a_qr_code_on_the_next_screen_tap_the_button_to_open_the_camera_to_scan_the_qr_code_if_you_are_unable_to_scan_the_code_you_can_manually_enter_in_the_device_number_make_sure_the_number_in_the_tag_matches_the_number_in_the_app = 2131755441;

        public static int open_qr_scanner_and_try_again = 2131755442;

        public static int password = 2131755443;

        public static int password_again = 2131755444;

        public static int permission_denied = 2131755450;

        public static int permission_granted = 2131755451;

        public static int permission_previously_granted = 2131755452;

        public static int permission_to_make_phone_calls_was_denied = 2131755453;

        public static int person_icon = 2131755454;

        public static int phone_call_denied = 2131755455;

        public static int phone_icon = 2131755456;

        public static int phone_number = 2131755457;

        public static int picture_of_the_badge = 2131755458;

        public static int platform = 2131755459;

        public static int please_fill_out_the_form = 2131755460;

        public static int please_make_sure_you_have_internet_connection_and_either_you_have_wifi_or_data_turn_on = 2131755461;

        public static int please_provide_your_name = 2131755462;

        public static int please_provide_your_password = 2131755463;

        public static int please_provide_your_supervisor_s_contact_information = 2131755464;

        public static int please_provide_your_supervisor_s_name = 2131755465;

        public static int power_instructions_for_instrument = 2131755466;

        public static int profile = 2131755467;

        public static int profile_image = 2131755468;

        public static int project_id = 2131755469;

        public static int put_your_union_badge_or_company_badge_on_a_flat_surface_make_sure_there_is_good_lighting_on_the_next_screen_the_camera_will_open_make_sure_before_you_take_the_picture_that_the_badge_has_all_information_is_readable_in_the_frame_as_well_as_the_face_in_the_id_make_sure_that_the_there_is_no_blur_or_glare_in_the_photo = 2131755470;

        public static int qrScanner = 2131755471;

        public static int qr_scanner_failed = 2131755472;

        public static int retry = 2131755475;

        public static int self_picture = 2131755478;

        public static int selfie = 2131755479;

        public static int selfie_image = 2131755480;

        public static int set_password = 2131755481;

        public static int show_camera_permissions_dialog = 2131755482;

        public static int sign_in = 2131755483;

        public static int sign_in_failed = 2131755484;

        public static int something_very_bad_happen_platform_does_not_exist_reach_out_to_technical_support = 2131755485;

        public static int something_very_bad_happen_there_is_no_platform = 2131755486;

        public static int something_went_wrong = 2131755487;

        public static int something_went_wrong_please_reach_out_to_customer_support = 2131755488;

        public static int something_went_wrong_there_is_no_install_process_contact_customer_support = 2131755489;

        public static int something_went_wrong_there_is_no_install_process_contact_technical_support = 2131755490;

        public static int submit = 2131755495;

        public static int submit_device = 2131755496;

        public static int summary = 2131755497;

        public static int supervisor_information = 2131755498;

        public static int take_a_clear_picture_of_your_face_make_your_face_is_completely_visible_in_the_camera_make_sure_there_is_not_glare_or_blurring_in_the_image = 2131755501;

        public static int take_picture = 2131755502;

        public static int take_selfie = 2131755503;

        public static int take_the_small_unit_and_a_ladder_go_next_to_the_truck_by_the_back_near_the_doors_to_the_left_side_use_the_ladder_to_climb_up_until_you_get_to_the_top_you_should_see_a_channel_on_the_roof_new_place_the_the_unit_in_that_channel_from_6_to_8_inches_from_the_left_edge_the_magnetic_force_will_hold_the_unit_down = 2131755504;

        public static int the_devices_are_not_communicating_make_sure_the_information_is_correct_and_try_again = 2131755506;

        public static int the_server_cannot_be_reach_make_sure_you_have_internet_connect_if_this_persists_reach_out_to_technical_support = 2131755507;

        public static int the_two_units_do_not_have_the_same_customer_please_reach_out_to_technical_support = 2131755508;

        public static int there_has_been_an_error_with_the_versions_of_the_app_please_contact_technical_support = 2131755509;

        public static int there_is_an_error_the_install_process_is_none_please_contact_customer_support = 2131755510;

        public static int there_is_an_issue_and_the_app_is_unable_to_load_the_profile_please_contact_technical_support = 2131755511;

        public static int there_is_an_issue_with_the_web_call = 2131755512;

        public static int there_is_no_container_image_make_sure_there_is_an_image = 2131755513;

        public static int there_was_an_error = 2131755514;

        public static int there_was_an_issue_pairing = 2131755515;

        public static int there_was_an_issue_when_trying_to_validate_communication_unit_please_try_again_if_this_issue_continues_reach_out_to_technical_support = 2131755516;

        public static int there_was_an_issue_when_trying_to_validate_instrument_unit_please_try_again_if_this_issue_continues_reach_out_to_technical_support = 2131755517;

        public static int there_was_an_issue_with_getting_an_image_from_the_camera_error_message = 2131755518;

        public static int this_app_needs_to_be_updated_before_continuing_please_update_the_app = 2131755519;

        public static int this_is_a_highly_secure_app_for_protecting_lives_and_merchandise_therefore_we_need_to_verify_and_validate_you_and_your_credentials_please_be_patient = 2131755520;

        public static int this_is_a_major_error_there_is_no_install_type_please_contact_technical_support = 2131755521;

        public static int tools = 2131755522;

        public static int trailer_number = 2131755525;

        public static int truck = 2131755526;

        public static int truck_image = 2131755527;

        public static int truck_information = 2131755528;

        public static int truck_number = 2131755529;

        public static int truck_number_picture = 2131755530;

        public static int unable_to_authenticate = 2131755531;

        public static int unable_to_fetch_user_try_restarting_the_app_and_logging_in_again_if_this_continues_reach_out_to_technical_support = 2131755532;

        public static int unable_to_get_email_try_logging_in_again_if_this_continues_contact_technical_support = 2131755533;

        public static int unable_to_get_profile_image = 2131755534;

        public static int unable_to_get_supervisor_information = 2131755535;

        public static int unable_to_log_in = 2131755536;

        public static int unable_to_pair = 2131755537;

        public static int unable_to_reach_server = 2131755538;

        public static int unable_to_upload_profile_try_again_if_this_continues_reach_out_to_technical_support = 2131755539;

        public static int uninstall_communication = 2131755540;

        public static int uninstall_complete = 2131755541;

        public static int uninstall_instrument = 2131755542;

        public static int unknown_error = 2131755543;

        public static int use_qr_code = 2131755544;

        public static int username = 2131755545;

        public static int validating_of_communication = 2131755546;

        public static int validating_of_instrument = 2131755547;

        public static int verify_communication = 2131755548;

        public static int verify_instrument = 2131755549;

        public static int waiting = 2131755550;

        public static int was_not_able_to_authenticate_this_email_address = 2131755551;

        public static int welcome = 2131755552;

        public static int which_platform = 2131755553;

        public static int you_are_finish_you_can_continue_again = 2131755554;

        public static int you_have_completed_your_account_registration_now_you_can_begin_working_with_the_devices = 2131755555;

        private string() {}
    }

    public static final class style {
        public static int Theme_App_Starting = 2131821002;

        public static int Theme_BTDInstaller = 2131821025;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2131951616;

        public static int data_extraction_rules = 2131951617;

        private xml() {}
    }
}
