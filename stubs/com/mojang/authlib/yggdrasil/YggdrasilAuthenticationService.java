// Stand-in for Mojang's YggdrasilAuthenticationService: no sign-in server is reachable, so every token is refused.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.minecraft.UserApiService;

import java.net.Proxy;

public class YggdrasilAuthenticationService {
    private final Proxy proxy;

    public YggdrasilAuthenticationService(Proxy proxy) {
        this.proxy = proxy;
    }

    public UserApiService createUserApiService(String accessToken) throws AuthenticationException {
        throw new AuthenticationException("Access token refused (via " + proxy + ")");
    }
}
