// Stand-in for Tencent TMSDK's coin task (com.tmsdk.module.coin.CoinTask): the layer only holds it.
package com.tmsdk.module.coin;

public class CoinTask {
}
