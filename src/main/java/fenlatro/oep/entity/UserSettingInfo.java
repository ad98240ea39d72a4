/*
 * The Type handed to Gson decides which class UserInfo is parsed into.
 */
package fenlatro.oep.entity;

/**
 * 登录用户的设置，UserInfo 为学生或教师的信息
 */
public class UserSettingInfo<T> {
    private T UserInfo;

    public T getUserInfo() {
        return UserInfo;
    }
}
