/*
 * Takes a command's account and folder from a mailbox context, so every command built on these
 * params carries that account's session token.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * The params of a server command made for a mailbox: its account and current folder.
 */
public class MailboxServerParams extends ServerCommandBaseParams {

    public MailboxServerParams(MailboxContext mailboxContext, CommonDataManager dataManager) {
        super(MailboxContextUtil.getAccountInfo(mailboxContext, dataManager), MailboxContextUtil.getFolderState(mailboxContext));
    }
}
