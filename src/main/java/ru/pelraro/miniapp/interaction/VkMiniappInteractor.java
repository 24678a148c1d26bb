package ru.pelraro.miniapp.interaction;

/**
 * What the mini app view model asks of the VK mini apps.
 */
public class VkMiniappInteractor {
}
