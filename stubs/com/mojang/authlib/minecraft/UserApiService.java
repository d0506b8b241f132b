// Stand-in for Mojang's UserApiService: the signed-in user's services; only the offline one exists here.
package com.mojang.authlib.minecraft;

public interface UserApiService {
    UserApiService OFFLINE = new UserApiService() {
        @Override
        public String toString() {
            return "UserApiService.OFFLINE";
        }
    };
}
