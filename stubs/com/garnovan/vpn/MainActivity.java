// TEMPORARY SCAFFOLD until MainActivity.java is in the build — the lead removes it at merge
package com.garnovan.vpn;

public class MainActivity extends android.app.Activity {}
