/*
 * Fixed values identifying this app to the server, and the server's base address; app_id is
 * appended to request paths.
 */
package net.dorvatix.appcontrol.Server;

public class ServerConfig {
    public static final String app_id       = "43" ;
    public static final String app_categorie    = "DemoTv" ;

    public static final String REGISTRATION_URL     = "/user/register";
    public static final String BASE_URL             = "https://manage.appcontrol.example/";

    public static final String APP_TYPE = "ADVANCE_PUSH";
}
