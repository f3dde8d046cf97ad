package com.quickgame.android.sdk.bean;

/** Stand-in bean of the sign-in and payment SDK: the player's role, as the app fills it. */
public class QGRoleInfo {
    private String roleId, roleName, roleLevel, serverName, vipLevel;

    public void setRoleId(String roleId){ this.roleId = roleId; }
    public void setRoleName(String roleName){ this.roleName = roleName; }
    public void setRoleLevel(String roleLevel){ this.roleLevel = roleLevel; }
    public void setServerName(String serverName){ this.serverName = serverName; }
    public void setVipLevel(String vipLevel){ this.vipLevel = vipLevel; }
    public String getRoleId(){ return roleId; }
    public String getRoleName(){ return roleName; }
    public String getVipLevel(){ return vipLevel; }
}
