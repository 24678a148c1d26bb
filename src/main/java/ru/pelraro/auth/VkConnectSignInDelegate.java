package ru.pelraro.auth;

/**
 * The delegate of the sign-in through VK Connect that the sign-in screens are given.
 */
public class VkConnectSignInDelegate {
}
