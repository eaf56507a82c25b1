package cn.sysalia.cloudranch;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
